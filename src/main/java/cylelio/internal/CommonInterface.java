package cylelio.internal;

/**
 * Marks the classes of the CI Class Package; it declares no members.
 */
public interface CommonInterface {

}
