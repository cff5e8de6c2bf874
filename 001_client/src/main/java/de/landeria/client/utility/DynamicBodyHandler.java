package de.landeria.client.utility;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import de.landeria.client.dataModels.processInstance.BpmnError;
import de.landeria.client.errors.BaseError;
import de.landeria.client.errors.ErrorCodes;
import de.landeria.client.errors.ServerErrors;

import java.net.http.HttpResponse;
import java.nio.charset.Charset;

import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
public class DynamicBodyHandler<TResult> implements HttpResponse.BodyHandler<TResult> {

    private static final int httpSuccessResponseCode = 200;
    private static final int httpRedirectResponseCode = 300;
    private static final ObjectMapper objectMapper = new ObjectMapper();
    private final Class<TResult > resultClass;


    @Override
    public HttpResponse.BodySubscriber<TResult> apply(HttpResponse.ResponseInfo responseInfo) {

        return HttpResponse.BodySubscribers.mapping(HttpResponse.BodySubscribers.ofString(Charset.defaultCharset()), jsonString -> {

            if (this.responseIsAnError(responseInfo)) {

                this.createAndThrowError(responseInfo.statusCode(), jsonString);

            }

            // If no mapping is needed
            if(resultClass == Void.class) {

                return null;

            }

            try{

                return objectMapper.readValue(jsonString, resultClass );

            }
            catch (JsonProcessingException error){

                throw new RuntimeException("Failed to deserialize string to class " + resultClass.getName() + ".", error);

            }

        });

    }

    private boolean responseIsAnError(HttpResponse.ResponseInfo responseInfo){
        return responseInfo.statusCode() < httpSuccessResponseCode || responseInfo.statusCode() >= httpRedirectResponseCode;
    }

    private void createAndThrowError(int statusCode, String body){

        BaseError deserializedError = BaseError.deserialize(body);

        if(BaseError.isEngineError(deserializedError))
            throw deserializedError;

        if(deserializedError.additionalInformation != null) {
            ObjectMapper objMapper = new ObjectMapper();
            BpmnErrorInfo bpmnErrorInfo;
            try {
                bpmnErrorInfo = objMapper.readValue(deserializedError.additionalInformation, BpmnErrorInfo.class);
            }
            catch (JsonProcessingException error) {

                throw new RuntimeException("Could not deserialize additionalInformation.", error);

            }
            BpmnError newError = new BpmnError(bpmnErrorInfo.bpmnError.name, bpmnErrorInfo.bpmnError.code, bpmnErrorInfo.bpmnError.message, bpmnErrorInfo.bpmnError.stackTrace);
            newError.additionalInformation = bpmnErrorInfo.bpmnError.additionalInformation;

            throw newError;
        }

        ServerErrors.InternalServerError customError = new ServerErrors.InternalServerError(deserializedError.getMessage() == null ? "Failed to execute request" : deserializedError.getMessage(), null);

        customError.additionalInformation = deserializedError.additionalInformation;
        customError.code = ErrorCodes.fromValue(statusCode);

        customError.setStackTrace(deserializedError.getStackTrace());

        throw customError;

    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    @Data
    public static class BpmnErrorInfo {

        public BpmnErrorTemplate bpmnError;

        @Data
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class BpmnErrorTemplate {

            public String name;
            public String code;
            public String message;
            public String stackTrace;

            public String additionalInformation;

        }

    }

}
