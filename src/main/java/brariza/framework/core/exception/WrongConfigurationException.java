package brariza.framework.core.exception;

/**
 * Thrown when a configuration file cannot be read as expected. The arguments name what was being
 * read, for instance the file name.
 */
public class WrongConfigurationException extends Exception {

  public WrongConfigurationException(String[] args, Throwable cause) {
    super(new StringBuffer("Wrong configuration: ").append(java.util.Arrays.asList(args)).toString(), cause);
  }
}
