/*
 * Builds two lookup tables once, in the static initializer, that turn an enum constant's ordinal
 * into a fixed case number starting at 1: one for SettingsPage and one for DeviceType. A switch
 * over either enum can index its table with ordinal() and branch on the stored number, and any
 * slot left at 0 matches no case.
 */
package app.core;

/**
 * Switch tables that map enum ordinals to case numbers.
 * Constants missing at runtime are skipped.
 */
public abstract class EnumOrdinalMap
{
	public static final int[] $SwitchMap$app$core$SettingsPage;
	public static final int[] $SwitchMap$app$core$DeviceType;

	static
	{
		// The array is sized from values().length so every ordinal has a slot; for example WIFI
		// maps to 1 wherever its ordinal falls, and a constant not listed below keeps the default
		// 0.
		int[] pageMap = new int[HomeSettingsTarget.values().length];
		try
		{
			// Each assignment has its own try, so a constant absent at runtime raises
			// NoSuchFieldError only for that entry and the rest of the table is still filled.
			pageMap[HomeSettingsTarget.WIFI.ordinal()] = 1;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			pageMap[HomeSettingsTarget.BLUETOOTH.ordinal()] = 2;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			pageMap[HomeSettingsTarget.DISPLAY.ordinal()] = 3;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			pageMap[HomeSettingsTarget.SOUND.ordinal()] = 4;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			pageMap[HomeSettingsTarget.APPS.ordinal()] = 5;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			pageMap[HomeSettingsTarget.ACCESSIBILITY.ordinal()] = 6;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			pageMap[HomeSettingsTarget.DATE.ordinal()] = 7;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			pageMap[HomeSettingsTarget.HOME.ordinal()] = 8;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			pageMap[HomeSettingsTarget.DEVICE_INFO.ordinal()] = 9;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			pageMap[HomeSettingsTarget.DEVELOPER.ordinal()] = 10;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			pageMap[HomeSettingsTarget.MAIN.ordinal()] = 11;
		}
		catch (NoSuchFieldError e) {}
		$SwitchMap$app$core$SettingsPage = pageMap;
		int[] deviceMap = new int[DeviceType.values().length];
		try
		{
			deviceMap[DeviceType.AMLOGIC_BOX.ordinal()] = 1;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			deviceMap[DeviceType.FIRE_TV.ordinal()] = 2;
		}
		catch (NoSuchFieldError e) {}
		$SwitchMap$app$core$DeviceType = deviceMap;
	}
}
