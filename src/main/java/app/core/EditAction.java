/*
 * Two edit actions, Add and Remove, with the constants also kept in an entries list.
 */
package app.core;

public enum EditAction
{
	Add,
	Remove;

	private static final EnumValueList entries = new EnumValueList(values());

	EditAction()
	{
	}
}
