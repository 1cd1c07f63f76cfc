package work;

/** The outcome of a unit of work. */
public abstract class Result {
}
