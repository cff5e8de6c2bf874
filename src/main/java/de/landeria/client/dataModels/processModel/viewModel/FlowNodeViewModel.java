package de.landeria.client.dataModels.processModel.viewModel;

/** A flow node of a process model. */
public class FlowNodeViewModel extends BaseElementViewModel {
}
