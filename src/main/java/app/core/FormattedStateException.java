/*
 * IllegalStateException with four constructors; the varargs one builds its message with
 * String.format, which throws if the pattern and arguments don't match.
 */
package app.core;

public final class FormattedStateException extends IllegalStateException {
  public static final int ERROR_CODE = 0;
  
  public FormattedStateException(String paramString, Object... paramVarArgs) {
    super(String.format(paramString, paramVarArgs));
  }
  
  public FormattedStateException() {}
  
  public FormattedStateException(String paramString) {
    super(paramString);
  }
  
  public FormattedStateException(String paramString, Throwable paramThrowable) {
    super(paramString, paramThrowable);
  }
}
