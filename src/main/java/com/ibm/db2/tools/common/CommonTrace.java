/*
 * Builds one trace line for each event: the constructor prints an entry line with '>' and the
 * owner-qualified method name, write prints an indented message and x prints an exit line with
 * '<', optionally with the result. The static helpers ignore a null trace. isOn is checked again
 * for each line, so setting the property at run time turns tracing on or off.
 */
package com.ibm.db2.tools.common;

/**
 * Method entry/exit tracing of the tools. Silent unless the system property
 * "db2.tools.trace" is "true"; then each entry, message and exit is written
 * to standard error.
 */
public class CommonTrace
{
  public static final String TRACE_PROPERTY = "db2.tools.trace";

  private final String name;

  public CommonTrace(Object object, String method)
  {
    // A String argument is used as the owner name itself, and null gives an empty owner, so the
    // name becomes ".method".
    String owner = (object instanceof String) ? (String)object
                 : (object == null) ? "" : object.getClass().getName();
    name = owner + "." + method;
    print("> " + name);
  }

  public static boolean isOn()
  {
    return Boolean.getBoolean(TRACE_PROPERTY);
  }

  public static CommonTrace create(Object object, String method)
  {
    return new CommonTrace(object, method);
  }

  public static void write(CommonTrace trace, String text)
  {
    if (trace != null) trace.write(text);
  }

  public static void exit(CommonTrace trace)
  {
    if (trace != null) trace.x();
  }

  public static void exit(CommonTrace trace, Object result)
  {
    if (trace != null) trace.x(result);
  }

  public void write(String text)
  {
    print("  " + name + ": " + text);
  }

  public void x()
  {
    print("< " + name);
  }

  public void x(Object result)
  {
    print("< " + name + " = " + result);
  }

  private static void print(String line)
  {
    if (isOn()) System.err.println(line);
  }
}
