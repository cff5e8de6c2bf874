/*
 * Carries an end event's error name, code and message and its message channel as a plain bean,
 * with Lombok generating accessors, constructors and a builder.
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
public class EndEventViewModel extends de.landeria.client.dataModels.processModel.viewModel.EventViewModel {
    private String errorName;
    private String errorCode;
    private String errorMessage;
    private String messageChannel;
}
