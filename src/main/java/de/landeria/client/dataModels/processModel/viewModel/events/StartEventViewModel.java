/*
 * Carries a start event's timer type and value and its message channel; the Lombok builder sets
 * only these three fields, because it goes through the all-args constructor.
 */
package de.landeria.client.dataModels.processModel.viewModel.events;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class StartEventViewModel extends de.landeria.client.dataModels.processModel.viewModel.EventViewModel {
    private String timerType;
    private String timerValue;
    private String messageChannel;
}
