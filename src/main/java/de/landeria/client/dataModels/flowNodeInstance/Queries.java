/*
 * Defines the filter objects for looking up flow node instances: a base class of optional criteria
 * arrays shared by all queries, plus subclasses for generic, event and task lookups, with Lombok
 * generating accessors, constructors and builders.
 */
package de.landeria.client.dataModels.flowNodeInstance;

import de.landeria.client.processModel.model.constants.BpmnType;
import de.landeria.client.processModel.model.constants.EventType;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

public class Queries {

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class FlowNodeInstanceBaseQuery
    {
        private String[] flowNodeId;
        private String[] flowNodeName;
        private String[] flowNodeLane;
        private String[] flowNodeInstanceId;
        private String[] previousFlowNodeInstanceId;
        private String[] processDefinitionId;
        private String[] processModelId;
        private String[] processInstanceId;
        private String[] correlationId;
        private String[] parentProcessInstanceId;
        private FlowNodeInstance.FlowNodeInstanceState[] state;
        private String[] ownerId;
        private String[] triggeredByFlowNodeInstance;
    }

    /**
     * The builder covers only flowNodeType and eventType, so base criteria are set through setters
     * after build(), and equals and hashCode compare only these two fields.
     */
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    @EqualsAndHashCode(callSuper=false)
    @Builder
    public static class GenericFlowNodeInstanceQuery extends FlowNodeInstanceBaseQuery
    {
        private BpmnType[] flowNodeType;
        private EventType[] eventType;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    @EqualsAndHashCode(callSuper=false)
    @Builder
    public static class EventQuery extends FlowNodeInstanceBaseQuery
    {
        /**
         * With callSuper false, equals and hashCode rest on this array alone.
         */
        private EventType[] eventType;
    }

    @Data
    @NoArgsConstructor
    @EqualsAndHashCode(callSuper=false)
    @Builder
    public static class UserTaskQuery extends FlowNodeInstanceBaseQuery
    {
    }

    @Data
    @NoArgsConstructor
    @EqualsAndHashCode(callSuper=false)
    @Builder
    public static class ManualTaskQuery extends FlowNodeInstanceBaseQuery
    {
    }

    @Data
    @NoArgsConstructor
    @EqualsAndHashCode(callSuper=false)
    @Builder
    public static class UntypedTaskQuery extends FlowNodeInstanceBaseQuery
    {
    }

}
