package unnamed;

final class ClaimTask implements ValueSupplier {
  private int key;

  public ClaimTask(int dk) {
    this.key = dk;
  }


  // Adds the key to the pending set once and records the matching entity's state.
  public final Object getValue() {
    Integer boxedKey = this.key;
    // A key already in the entries makes the call a no-op, so each key is added and flagged only
    // once.
    if (!FlagToggleMessages.getEntries().contains(boxedKey)) {
      FlagToggleMessages.getEntries().addElement(boxedKey);
      FlagToggleMessages.setReady(true);
      Cell targetEntry = null;
      // Linear scan; the break keeps the first cell whose index equals the key.
      for (int index = 0; index < GameWorld.cells.size(); index++) {
        Cell entryAtIndex;
        if ((entryAtIndex = (Cell) GameWorld.cells.elementAt(index)).index == this.key) {
          targetEntry = entryAtIndex;
          break;
        }
      }
      // With no matching cell the key stays added but nothing is logged.
      if (targetEntry != null) {
        GameScreen5.messagePanel.log(new StringBuffer().append(ConstantsHolder.stringField02)
            .append(StringDecoder.decode("")).append(targetEntry.getCurrentTile().name).toString(), 0);
      }
    }
    // Always returns null.
    return null;
  }
}
