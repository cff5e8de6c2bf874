/*
 * Adds message and signal names and ids to a flow node view model; the equals and hashCode from
 * Lombok's @Data compare only these four fields, not inherited ones.
 */
package de.landeria.client.dataModels.processModel.viewModel.events;

import de.landeria.client.dataModels.processModel.viewModel.FlowNodeViewModel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class EventViewModel extends FlowNodeViewModel {
    private String messageName;
    private String messageId;
    private String signalName;
    private String signalId;
}
