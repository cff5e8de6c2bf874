package de.landeria.client.dataModels.processModel.model.processElements;

import de.landeria.client.dataModels.processModel.model.base.BaseElement;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.NonNull;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class Lane extends BaseElement {

    /** The lanes name. */
    @NonNull
    private String name;

    /** Which flow nodes are allocated to this lane. */
    @NonNull
    private String[] flowNodeReferences;

    /** Child laneSet of this lane. Might be null. */
    private LaneSet childLaneSet;


}
