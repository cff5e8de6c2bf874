/*
 * Element type names, written as lower-case constants, so their names match values spelled the
 * same way.
 */
package de.landeria.client.processModel.model.constants;

public enum BpmnType {
    userTask
}
