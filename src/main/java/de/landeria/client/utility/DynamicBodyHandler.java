package de.landeria.client.utility;

import static java.net.http.HttpResponse.BodySubscribers.mapping;
import static java.net.http.HttpResponse.BodySubscribers.ofString;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import de.landeria.client.dataModels.processInstance.BpmnError;
import de.landeria.client.errors.BaseError;
import de.landeria.client.errors.ErrorCodes;
import de.landeria.client.errors.ServerErrors;

import java.net.http.HttpResponse.BodyHandler;
import java.net.http.HttpResponse.BodySubscriber;
import java.net.http.HttpResponse.ResponseInfo;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.logging.Logger;

import lombok.Data;
import lombok.RequiredArgsConstructor;

/** Custom Body Handler for HttpClient to automatically deserialize the json response. */
@RequiredArgsConstructor
public class DynamicBodyHandler<TResult> implements BodyHandler<TResult> {
  private static final Logger logger = Logger.getLogger("DynamicBodyHandler");
  private static final int httpSuccessResponseCode = 200;
  private static final int httpRedirectResponseCode = 300;
  private static final ObjectMapper objectMapper = new ObjectMapper();

  private final Class<TResult> resultClass;

  /**
   * Parses the json response into resultClass object.
   *
   * @param responseInfo Information about the response
   * @return new instance of resultClass
   */
  @Override
  public BodySubscriber<TResult> apply(ResponseInfo responseInfo) {
    // The body is JSON and so decoded as UTF-8, not with a charset from the response headers.
    return mapping(
        ofString(StandardCharsets.UTF_8),
        jsonString -> {
          logger.log(Level.FINE, "Receiving json: {0}", jsonString);
          // createAndThrowError always throws, so an error status never reaches the parsing below.
          if (responseIsAnError(responseInfo)) {
            createAndThrowError(responseInfo.statusCode(), jsonString);
          }

          // Void results skip parsing, so an empty success body does not fail.
          if (resultClass == Void.class) {
            return null;
          }
          try {
            return objectMapper.readValue(jsonString, resultClass);
          } catch (JsonProcessingException e) {
            throw new RuntimeException(
                "Failed to deserialize string to class " + resultClass.getName() + ".", e);
          }
        });
  }

  private boolean responseIsAnError(ResponseInfo responseInfo) {
    // Anything outside 200..299 counts as an error, for example 301 or 101, while 204 passes.
    return responseInfo.statusCode() < httpSuccessResponseCode
        || responseInfo.statusCode() >= httpRedirectResponseCode;
  }

  /**
   * The branches run in order: engine errors first, so an engine error with additionalInformation
   * is rethrown as is and is never turned into a BpmnError.
   */
  private void createAndThrowError(int statusCode, String body) {
    // create error object
    var deserializedError = BaseError.deserialize(body);

    // if it's an engine error just rethrow it
    if (BaseError.isEngineError(deserializedError)) {
      throw deserializedError;
    }

    // if it has additionalInformation it comes from a bpmn error
    if (deserializedError.additionalInformation != null) {
      // the error output should be all the information from this error object
      // additionalInformation must convert to an object holding an "err" entry; extra keys are
      // ignored.
      var bpmnErrorInfo =
          objectMapper.convertValue(deserializedError.additionalInformation, BpmnErrorInfo.class);
      var newError =
          new BpmnError(
              bpmnErrorInfo.err.name,
              bpmnErrorInfo.err.code,
              bpmnErrorInfo.err.message,
              bpmnErrorInfo.err.stackTrace);
      newError.additionalInformation = bpmnErrorInfo.err.additionalInformation;
      throw newError;
    }

    // otherwise create a new error class with same attributes,
    // using a default message if no message is available
    var customError =
        new ServerErrors.InternalServerError(
            deserializedError.getMessage() == null
                ? "Failed to execute request"
                : deserializedError.getMessage(),
            null);
    customError.additionalInformation = deserializedError.additionalInformation;
    // The deserialized code is discarded and replaced by the HTTP status, for example 500.
    customError.code = ErrorCodes.fromValue(statusCode);
    customError.setStackTrace(deserializedError.getStackTrace());
    throw customError;
  }

  /**
   * Unknown keys are ignored so that extra fields in the payload do not fail convertValue.
   */
  @JsonIgnoreProperties(ignoreUnknown = true)
  /** AdditionalInformation of the BaseError to get a BpmnErrorTemplate out of it */
  @Data
  public static class BpmnErrorInfo {
    public BpmnErrorTemplate err;

    @JsonIgnoreProperties(ignoreUnknown = true)
    /** Data of a bpmn error. */
    @Data
    public static class BpmnErrorTemplate {

      /** Name of the error */
      public String name;

      /** Code of the error */
      public String code;

      /** Message of the error */
      public String message;

      /** StackTrace of the error */
      public String stackTrace;

      /** all additional variables of the error */
      public String additionalInformation;
    }
  }
}
