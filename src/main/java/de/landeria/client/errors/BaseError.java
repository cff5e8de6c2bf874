package de.landeria.client.errors;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.NonNull;

/** BaseError to be thrown as a runtime error. */
@Builder
@AllArgsConstructor
@NoArgsConstructor
@Data
@EqualsAndHashCode(callSuper = false)
public class BaseError extends RuntimeException {

  /** Code to identify the type of error. */
  public @NonNull ErrorCodes code;

  /** Additional data connected to the error. */
  public Object additionalInformation;

  /** Category of the error. Gets prefixed onto the error message. */
  public ErrorCategory category;

  /** Indicates if the error is fatal. */
  @Builder.Default public boolean fatal = false;

  /** Full callStack of the error as a string. */
  String callStack;

  /** Indicates if the error is an engine error. */
  @Builder.Default public boolean isEngineError = true;

  /**
   * Subclasses need a public constructor with this (String, ErrorCategory) signature, because
   * deserialize creates every error through it.
   */
  public BaseError(@NonNull ErrorCodes code, String message, ErrorCategory category) {
    super(setCategoryPrefix(message, category));
    this.code = code;
    this.category = category;
  }

  /**
   * Deserializes a serialized error. Throws runtime errors if something goes wrong during
   * deserialization.
   *
   * @param serializedError Serialized error to be deserialized.
   * @return Deserialized error. All of these errors inherit from BaseError; custom fields of
   *     subclasses aren't restored.
   * @throws RuntimeException If serializedError cannot be deserialized.
   */
  @JsonCreator
  public static BaseError deserialize(String serializedError) {
    // Reading into the HashMap subclass ErrorInfo gives an untyped map: JSON numbers arrive as
    // Integer for small values, booleans as Boolean and objects as nested maps.
    var mapper = new ObjectMapper();
    Map<String, Object> errorObject;
    try {
      errorObject = mapper.readValue(serializedError, ErrorInfo.class);
    } catch (Exception e) {
      throw new RuntimeException(
          "Error while deserializing error: Couldn't parse string: " + e.getMessage(), e);
    }

    // All four keys must be present, else a RuntimeException is thrown. The key "message" is not
    // checked here.
    var missingErrorClass = !errorObject.containsKey("errorClassName");
    var missingCode = !errorObject.containsKey("code");
    var missingCallStack = !errorObject.containsKey("callStack");
    var missingErrorType = !errorObject.containsKey("errorType");
    if (missingErrorClass || missingCode || missingCallStack || missingErrorType) {
      throw new RuntimeException(
          "Error while deserializing error: Serialized object has an incompatible structure.");
    }

    BaseError error;
    try {
      // An unknown class name throws a RuntimeException from instanciateError itself. The catch
      // list does not wrap it, so it keeps its own message.
      error =
          instanciateError(
              (String) errorObject.get("errorClassName"), (String) errorObject.get("message"));
    } catch (NoSuchMethodException
        | SecurityException
        | InstantiationException
        | IllegalAccessException
        | IllegalArgumentException
        | InvocationTargetException e) {
      throw new RuntimeException(
          "Error while deserializing error: Couldn't create instance of class: "
              + errorObject.get("errorClassName"),
          e);
    }
    error.setCallStack((String) errorObject.get("callStack"));
    // The code must be a JSON integer; any other JSON type fails this cast.
    error.setCode(ErrorCodes.fromValue((Integer) errorObject.get("code")));
    // When the key is absent this yields false, whereas a built error defaults isEngineError to
    // true.
    error.isEngineError = (Boolean) errorObject.getOrDefault("isEngineError", false);
    error.setAdditionalInformation(errorObject.get("additionalInformation"));
    error.setFatal((Boolean) errorObject.getOrDefault("fatal", false));

    return error;
  }

  /**
   * Serializes this error, including all fields declared by its class.
   *
   * @return Serialized error as a json string
   * @throws IllegalArgumentException if a declared field can't be read from this error.
   * @throws IllegalAccessException if a declared field can't be accessed.
   * @throws JsonProcessingException if the created json object can't be written as a string
   */
  @JsonValue
  public String serialize()
      throws IllegalArgumentException, IllegalAccessException, JsonProcessingException {
    Map<String, Object> errorObject = new HashMap<>();
    // deserialize finds the class again only if this simple name matches a nested class in one of
    // the four error containers.
    errorObject.put("errorClassName", this.getClass().getSimpleName());
    errorObject.put("code", this.code);
    errorObject.put("message", this.getMessage());
    var callStack = new StringWriter();
    this.printStackTrace(new PrintWriter(callStack));
    errorObject.put("callStack", callStack.toString());
    errorObject.put("additionalInformation", this.additionalInformation);
    // deserialize requires this constant key to accept the structure.
    errorObject.put("errorType", "Error");

    // getDeclaredFields covers only the runtime class's own fields, so a subclass does not write
    // the inherited BaseError fields here. putIfAbsent keeps the fixed keys above when a declared
    // field has the same name.
    for (Field field : this.getClass().getDeclaredFields()) {
      field.setAccessible(true);
      errorObject.putIfAbsent(field.getName(), field.get(this));
    }

    var mapper = new ObjectMapper();
    return mapper.writeValueAsString(errorObject);
  }

  private static BaseError instanciateError(
      @NonNull String errorClassName, String message)
      throws NoSuchMethodException,
          SecurityException,
          InstantiationException,
          IllegalAccessException,
          IllegalArgumentException,
          InvocationTargetException {
    // The lookup map is rebuilt on every call. A simple name that occurs in several containers
    // resolves to the container read last.
    Map<String, Class<?>> errorClasses = new HashMap<>();
    for (var errorClass : ClientErrors.class.getClasses()) {
      errorClasses.put(errorClass.getSimpleName(), errorClass);
    }
    for (var errorClass : InformationErrors.class.getClasses()) {
      errorClasses.put(errorClass.getSimpleName(), errorClass);
    }
    for (var errorClass : RedirectErrors.class.getClasses()) {
      errorClasses.put(errorClass.getSimpleName(), errorClass);
    }
    for (var errorClass : ServerErrors.class.getClasses()) {
      errorClasses.put(errorClass.getSimpleName(), errorClass);
    }

    if (!errorClasses.containsKey(errorClassName)) {
      throw new RuntimeException(
          "Error while deserializing error: " + errorClassName + " is not a known error type.");
    }

    Class<?> errorClass = errorClasses.get(errorClassName);

    Constructor<?> errorConstructor = errorClass.getConstructor(String.class, ErrorCategory.class);
    // A null category adds no prefix, so the serialized message, which may already carry one, is
    // kept unchanged.
    return (BaseError) errorConstructor.newInstance(message, null);
  }

  /**
   * Message "x" with category setup becomes "Failure in setup: x". A message already starting with
   * "Failure in setup", or a null category, is returned unchanged.
   */
  private static String setCategoryPrefix(String message, ErrorCategory category) {
    var messageIncludesCategoryAlready =
        category == null || message.startsWith("Failure in " + category);
    if (messageIncludesCategoryAlready) {
      return message;
    } else {
      return "Failure in " + category + ": " + message;
    }
  }

  /**
   * Returns true if the given error is a BaseError flagged as an engine error.
   *
   * @param exception Error to identify
   * @return true if the error is a BaseError with isEngineError set.
   */
  public static boolean isEngineError(Exception exception) {
    if (exception instanceof BaseError) {
      BaseError baseError = (BaseError) exception;
      return baseError.isEngineError();
    }
    return false;
  }

  public enum ErrorCategory {
    process,
    setup,
    extension;
  }

  /**
   * Gives Jackson a concrete map type to bind to.
   */
  private static class ErrorInfo extends HashMap<String, Object> {
    private static final long serialVersionUID = -451083304472905964L;
  }
}
