package de.landeria.client.dataModels.processModel.viewModel;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class EventViewModel extends FlowNodeViewModel {

    /** Optionally, point to a message. */
    private String messageName;
    private String messageId;

    /** Optionally, point to a signal. */
    private String signalName;
    private String signalId;

}
