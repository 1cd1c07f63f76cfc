package f;

/** Told by f_2 of an entry that is being removed while it iterates. */
public interface e_2 {
    void a(c_2 removed);
}
