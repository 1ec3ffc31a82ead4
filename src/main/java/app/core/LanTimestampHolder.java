/*
 * Timed entry whose timestamp is read from the owner's lan field on every call rather than stored.
 */
package app.core;

public final class LanTimestampHolder extends TimedEntry {
  public final LanOwner owner;
  
  public LanTimestampHolder(LanOwner paramLanOwner, EntryOwner paramEntryOwner) {
    super(paramEntryOwner);
    this.owner = paramLanOwner;
  }
  
  @Override
  public final long getTimestamp() {
    return this.owner.lan;
  }
}
