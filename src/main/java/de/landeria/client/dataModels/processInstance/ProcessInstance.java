/*
 * Holds one process instance's data as a Lombok bean, with nested types for its metadata map, a
 * list result and its state. Fields marked NonNull make the all-args constructor, setters and
 * builder throw NullPointerException on null, while the no-args constructor leaves them null.
 */
package de.landeria.client.dataModels.processInstance;

import de.landeria.client.dataModels.Correlation;
import de.landeria.client.dataModels.flowNodeInstance.FlowNodeInstance;
import de.landeria.client.processModel.model.constants.EventType;

import java.util.Date;
import java.util.HashMap;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.NonNull;

@Builder
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ProcessInstance {

	@NonNull
	private String correlationId;
	@NonNull
	private String processInstanceId;
	@NonNull
	private String processDefinitionId;
	@NonNull
	private String processModelId;
	private String processModelName;
	private String processModelVersion;
	private String parentProcessInstanceId;
	@NonNull
	private String hash;
	private String xml;
	@NonNull
	private ProcessInstanceState state;
	private de.landeria.client.processModel.model.events.errorEvents.Error error;
	@NonNull
	private String ownerId;
	private String anonymousSessionId;
	private boolean startedByRootAccessToken;
	private Date createdAt;
	private Date finishedAt;
	private Date restartedAt;
	private String terminatedByUserId;
	/**
	 * Boxed so it can stay null, unlike startedByRootAccessToken, which defaults to false.
	 */
	private Long durationInMilliseconds;
	private String startEventId;
	private EventType startEventType;
	private Object startToken;
	private String endEventId;
	private EventType endEventType;
	private Object endToken;
	private ProcessInstanceMetadata metadata;
	private Correlation correlation;
	private FlowNodeInstance triggeredByFlowNodeInstance;

	public static class ProcessInstanceMetadata extends HashMap<String, String> {
		/**
		 * Declared because HashMap is Serializable.
		 */
		private static final long serialVersionUID = -1416868884222750258L;

	}

	@Builder
	@Data
	@AllArgsConstructor
	@NoArgsConstructor
	public static class ProcessInstanceList {
		private ProcessInstance[] processInstances;
		/**
		 * Set on its own, not derived from the array's length.
		 */
		private int totalCount;
	}

	public enum ProcessInstanceState {
		/**
		 * Lowercase constants, so name() yields lowercase text.
		 */
		running, finished, error, terminated;
	}
}
