package unnamed;

/**
 * How long a Source or Sink may wait; this code base sets no limit.
 */
public class Timeout {
}
