package work;

/** Joins text pieces into one string. */
public class Texts {

  public static String join(String... parts) {
    return String.join("", parts);
  }

  public static String concat(String... parts) {
    return join(parts);
  }
}
