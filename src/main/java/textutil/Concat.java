package textutil;

/** Joins text pieces into one string; the same thing as work.Texts. */
public class Concat extends work.Texts {}
