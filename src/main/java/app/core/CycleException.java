package app.core;

/**
 * Thrown when a class is added to a {@link DependencyChain} that already holds it; the message is
 * the chain, with the class that closes the cycle.
 */
public class CycleException extends RuntimeException {
    public final DependencyChain chain;

    public CycleException(DependencyChain chain) {
        super(chain.toString());
        this.chain = chain;
    }
}
