/*
 * Models vendor-specific extension data of a process element as Lombok value objects: the outer
 * class groups one execution listener, arrays of properties and metadata entries, and a single
 * label pair, all set through builders, constructors or setters.
 */
package de.landeria.client.dataModels.processModel.model.base;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.NonNull;
import lombok.RequiredArgsConstructor;

/*
 * Classes representing extension elements specific to signavio and camunda.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ExtensionElements {
    private CamundaExecutionListener camundaExecutionListener;
    private CamundaExtensionProperty[] camundaExtensionProperties;
    /**
     * The label is one key-value pair whose value is untyped.
     */
    private Map.Entry<String, Object> signavioLabel;
    private SignavioMetadata[] signavioMetaData;

    @Data
    @Builder
    @RequiredArgsConstructor
    @NoArgsConstructor
    public static class CamundaExecutionListener {
        @NonNull Object event;
    }

    @Data
    @Builder
    @RequiredArgsConstructor
    @NoArgsConstructor
    public static class CamundaExtensionProperty {
        @NonNull private String name;
        @NonNull private String value;
    }

    @Data
    @Builder
    @RequiredArgsConstructor
    @NoArgsConstructor
    public static class SignavioMetadata {
        @NonNull String metaKey;
        @NonNull String metaValue;
    }
}
