package de.landeria.client.lib;

/** Socket connection to the engine, handed to the clients; a caller may pass null. */
public class SocketIoManager {
}
