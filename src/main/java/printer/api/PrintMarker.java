/*
 * Empty marker interface with no methods; implementing it adds no behavior.
 */
package printer.api;

public interface PrintMarker {
}
