package de.landeria.client.dataModels.iam;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.NonNull;

/** The identity a request is sent for; its token goes out as the bearer token. */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class Identity {
    @NonNull
    private String token;
}
