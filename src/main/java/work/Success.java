/*
 * Successful work result whose output data is always WorkData.EMPTY. Equality requires exactly the
 * Success class and equal output data. The hash adds the output data's hash to 31 times the class
 * name's hash, which keeps equal results hashing alike.
 */
package work;

/** A {@link Result} that signals the completion of work with success. */
public final class Success extends Result {

    public final WorkData outputData = WorkData.EMPTY;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || Success.class != o.getClass()) {
            return false;
        }
        return outputData.equals(((Success) o).outputData);
    }

    @Override
    public final int hashCode() {
        return outputData.hashCode() + (Success.class.getName().hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Success {" + "mOutputData=" + outputData + '}';
    }
}
