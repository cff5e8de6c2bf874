package de.landeria.client.clients;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import de.landeria.client.InternalHttpClient;
import de.landeria.client.dataModels.iam.Identity;
import de.landeria.client.lib.SocketIoManager;

import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

/** What the clients share: the engine's address, the default identity and the HTTP client. */
public abstract class BaseClient {
    private static final ObjectMapper objectMapper = new ObjectMapper();

    private final URI engineUrl;
    protected final Identity identity;
    protected final InternalHttpClient httpClient = new InternalHttpClient();

    protected BaseClient(URI engineUrl, Identity identity, SocketIoManager socketIoManager) {
        this.engineUrl = engineUrl;
        this.identity = identity;
    }

    /** The bearer header of the given identity, or of this client's identity when none is given. */
    protected Map<String, String> createRequestAuthHeaders(Identity identity) {
        return Map.of("Authorization", "Bearer " + (identity == null ? this.identity : identity).getToken());
    }

    /** The engine's URL with the path, the paging, each non-null field of the query and the sort settings. */
    protected String buildUrl(String path, int offset, int limit, Object query, Object sortSettings) {
        var url = engineUrl + path;
        if (offset > 0) {
            url = addParameterToUrl(url, "offset", offset);
        }
        if (limit > 0) {
            url = addParameterToUrl(url, "limit", limit);
        }
        for (var parameters : new Object[] { query, sortSettings }) {
            if (parameters == null) {
                continue;
            }
            Map<String, Object> fields = objectMapper.convertValue(parameters, new TypeReference<>() { });
            for (var field : fields.entrySet()) {
                var values = field.getValue() instanceof Collection ? (Collection<?>) field.getValue() : Collections.singletonList(field.getValue());
                for (var value : values) {
                    if (value != null) {
                        url = addParameterToUrl(url, field.getKey(), value);
                    }
                }
            }
        }
        return url;
    }

    protected String addParameterToUrl(String url, String name, Object value) {
        return url + (url.contains("?") ? "&" : "?") + name + "=" + URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8);
    }
}
