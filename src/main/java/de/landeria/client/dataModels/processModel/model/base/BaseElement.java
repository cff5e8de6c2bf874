package de.landeria.client.dataModels.processModel.model.base;

/** Base of the elements of a process model. */
public class BaseElement {
}
