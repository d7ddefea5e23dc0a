package brariza.framework.core.prototype;

/**
 * Marks a framework service.
 */
public interface IFwkService {
}
