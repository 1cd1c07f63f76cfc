package work;

/** A {@link Result} that signals that the work needs to be retried. */
public final class Retry extends Result {

    /**
     * Every Retry equals every other Retry, because the class has no state to compare.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        boolean sameClass = false;
        if (o == null) {
            return false;
        }
        if (Retry.class == o.getClass()) {
            sameClass = true;
        }
        return sameClass;
    }

    @Override
    public final int hashCode() {
        // A constant hash keeps equal Retry instances hashing alike.
        return Retry.class.getName().hashCode();
    }

    @Override
    public final String toString() {
        return "Retry";
    }
}
