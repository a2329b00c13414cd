package app.core;

import dagger.internal.Preconditions;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * Tracks a chain of dependency classes and detects a cycle.
 * <p/>
 * [Class1, Class2] is simple chain
 * [Class1, ..., Class1] is cycle
 * <p/>
 * Adding a class that is already in the chain records it as the cycle class and throws {@link CycleException}.
 */
public class DependencyChain {
    private final String threadName;
    private Class cycleClass;
    private final Throwable source;

    private LinkedHashSet<Class> chain = new LinkedHashSet<>();


    /**
     * Construct dependency chain
     *
     * @param className  first class of the chain
     * @param threadName name of the thread the chain was started from
     * @param source     stacktrace
     */
    public DependencyChain(Class className, String threadName, Throwable source) {
        this.threadName = Preconditions.checkNotNull(threadName, "StartedThreadName is required");
        this.source = Preconditions.checkNotNull(source, "Stacktrace source is required");
        chain.add(className);
    }

    /**
     * Adds new dependency class
     *
     * @param className next dependency class
     * @throws CycleException throws on dependency chain cycle
     */
    public void addDependency(Class className) {
        if (!chain.add(className)) {
            cycleClass = className;
            throw new CycleException(this);
        }
    }

    /**
     * Removes dependency class from collection
     *
     * @param className dependency class to remove
     */
    public void removeDependency(Class className) {
        chain.remove(className);
    }

    @Override
    public String toString() {
        StringBuilder outputBuilder = new StringBuilder();
        outputBuilder
                .append("")
                .append("Dependency chain (started from thread - ").append(threadName).append(')')
                .append("");
        Iterator<Class> iterator = chain.iterator();

        if (iterator.hasNext()) {
            Class prevClass = iterator.next();
            outputBuilder.append("").append(prevClass.getName());
        }

        while (iterator.hasNext()) {
            Class currentClass = iterator.next();
            outputBuilder.append("").append("depends on: ").append(currentClass.getName());
        }
        if (cycleClass != null) {
            outputBuilder.append("").append("depends on (cycle is here): ").append(cycleClass.getName());
        }

        return outputBuilder.append("\n").append("\n")
                .append("")
                .append("Stacktrace:").append("\n").append(stackTraceOf(source))
                .toString();
    }

    private static String stackTraceOf(Throwable throwable) {
        Preconditions.checkNotNull(throwable, "Not null throwable expected");
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        return stringWriter.toString();
    }
}
