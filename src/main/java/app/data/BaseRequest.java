package app.data;

/**
 * Common base of the request holders of this package (ContentRequest, EmptyRequest, FlagRequest,
 * IndexedRequest, LabeledRequest, NamedRequest); it declares nothing of its own, so each subclass
 * is a distinct type with only its own fields.
 */
public class BaseRequest {
}
