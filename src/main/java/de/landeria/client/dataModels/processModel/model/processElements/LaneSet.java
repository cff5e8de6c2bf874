/*
 * Groups lanes into a set; since each Lane can hold its own child LaneSet, sets and lanes nest
 * into a tree.
 */
package de.landeria.client.dataModels.processModel.model.processElements;

import de.landeria.client.dataModels.processModel.model.base.BaseElement;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class LaneSet extends BaseElement {

    /** Which lanes make up this laneSet. */
    private Lane[] lanes;
}
