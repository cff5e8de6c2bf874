/*
 * Holds one flow node instance as read from JSON, plus nested types for sort requests, paged
 * results and key/value metadata. Lombok generates accessors, equals, hashCode, toString and both
 * constructors. Setters and the all-args constructor throw NullPointerException when a field
 * marked @NonNull gets null. The no-args constructor leaves every field null so Jackson can fill
 * the fields through setters. Unknown JSON properties are skipped instead of failing
 * deserialization.
 */
package de.landeria.client.dataModels.flowNodeInstance;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import de.landeria.client.processModel.model.constants.BpmnType;
import de.landeria.client.processModel.model.constants.EventType;

import java.util.Date;
import java.util.HashMap;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.NonNull;

@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class FlowNodeInstance {
  private String flowNodeInstanceId;
  @NonNull
  private String flowNodeId;
  private String flowNodeName;
  private String flowNodeLane;
  @NonNull
  private BpmnType flowNodeType;
  private EventType eventType;
  private String previousFlowNodeInstanceId;
  private String parentProcessInstanceId;
  @NonNull
  private FlowNodeInstanceState state;
  @NonNull
  private String processDefinitionId;
  @NonNull
  private String processModelId;
  @NonNull
  private String processInstanceId;
  @NonNull
  private String correlationId;
  @NonNull
  private HashMap<String, Object> startToken;
  private HashMap<String, Object> endToken;
  @NonNull
  private String ownerId;
  private de.landeria.client.processModel.model.events.errorEvents.Error error;
  private Date startedAt;
  private Date finishedAt;
  /**
   * Nests a whole instance, so the generated equals, hashCode and toString walk the full chain of
   * triggering instances.
   */
  private FlowNodeInstance triggeredByFlowNodeInstance;
  private String multiInstanceMetadataId;
  private Object multiInstanceStartToken;
  private Object multiInstanceEndToken;

  public enum FlowNodeInstanceState {
    running,
    suspended,
    finished,
    terminated,
    error,
    canceled
  }

  public enum FlowNodeInstanceSortDirection {
    ASC,
    DESC
  }

  public enum FlowNodeInstanceSortableColumns {
    flowNodeInstanceId,
    flowNodeId,
    flowNodeName,
    flowNodeLane,
    flowNodeType,
    eventType,
    state,
    previousFlowNodeInstanceId,
    parentProcessInstanceId,
    processDefinitionId,
    processModelId,
    processInstanceId,
    correlationId,
    ownerId,
    createdAt,
    finishedAt,
    triggeredByFlowNodeInstance
  }


  @Data
  @Builder
  @NoArgsConstructor
  @AllArgsConstructor
  public static class FlowNodeInstanceSortSettings {
    @NonNull
    private FlowNodeInstanceSortableColumns sortBy;
    private FlowNodeInstanceSortDirection sortDir;
  }

  @Data
  @Builder
  @NoArgsConstructor
  @AllArgsConstructor
  public static class FlowNodeInstanceList {
    @NonNull
    private FlowNodeInstance[] flowNodeInstances;
    /**
     * Being a primitive int, totalCount is 0 when the builder or the JSON omits it, and it is kept
     * apart from the array length.
     */
    private int totalCount;
  }

  @Data
  @Builder
  @NoArgsConstructor
  @AllArgsConstructor
  public static class FlowNodeInstanceMetaInfo {
    /**
     * build() goes through the all-args constructor, so leaving key or value unset throws
     * NullPointerException.
     */
    @NonNull
    private String key;
    @NonNull
    private Object value;
  }
}
