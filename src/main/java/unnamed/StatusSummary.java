/*
 * Builds a four-section text report from the vectors held by FlagToggleMessages and writes it to
 * GameRegistry.log. Each section appends a header, then either every element of one vector
 * followed by a separator, or the empty-list text when that vector is empty. Two sections resolve
 * each short id through EntryRegistry.lookup so that the entry's title appears beside the id.
 * getValue always returns null, so the report reaches only the log.
 */
package unnamed;

import main.GameRegistry;

final class StatusSummary implements ValueSupplier {
  private StatusSummary() {}

  @Override
  public final Object getValue() {
    String status = new StringBuffer().append(ConstantsHolder.activeCodesHeader).append(StringDecoder.decode("")).toString();
    String summary;
    if (FlagToggleMessages.getPendingB().size() > 0) {
      for (int i = 0; i < FlagToggleMessages.getPendingB().size(); i++) {
        // Each element is cast to Short, so the vector must hold only Short objects or this throws
        // ClassCastException. EntryRegistry.lookup is dereferenced directly, so every id must
        // resolve to an entry.
        short flagId = ((Short)FlagToggleMessages.getPendingB().elementAt(i)).shortValue();
        status = new StringBuffer().append(status).append(EntryRegistry.lookup(flagId).title).append(StringDecoder.decode("")).append(flagId).append(StringDecoder.decode("")).toString();
      }
      // Drop the trailing separator after the last entry.
      summary = status.substring(0, status.length() - 2);
    } else summary = new StringBuffer().append(status).append(ConstantsHolder.emptyListText).toString();
    status = new StringBuffer().append(summary).append(StringDecoder.decode("")).append(ConstantsHolder.activeLabelsHeader).append(StringDecoder.decode("")).toString();
    if (FlagToggleMessages.getByteSet().size() > 0) {
      for (int i = 0; i < FlagToggleMessages.getByteSet().size(); i++) {
        status = new StringBuffer().append(status).append(FlagToggleMessages.getByteSet().elementAt(i)).append(StringDecoder.decode("")).toString();
      }
      // The size check above guarantees that at least one separator was appended, so cutting the
      // last two characters stays within the string.
      summary = status.substring(0, status.length() - 2);
    } else summary = new StringBuffer().append(status).append(ConstantsHolder.emptyListText).toString();
    status = new StringBuffer().append(summary).append(StringDecoder.decode("")).append(ConstantsHolder.pendingCodesHeader).append(StringDecoder.decode("")).toString();
    if (FlagToggleMessages.getShortObjects().size() > 0) {
      for (int i = 0; i < FlagToggleMessages.getShortObjects().size(); i++) {
        short flagId = ((Short)FlagToggleMessages.getShortObjects().elementAt(i)).shortValue();
        status = new StringBuffer().append(status).append(EntryRegistry.lookup(flagId).title).append(StringDecoder.decode("")).append(flagId).append(StringDecoder.decode("")).toString();
      }
      summary = status.substring(0, status.length() - 2);
    } else summary = new StringBuffer().append(status).append(ConstantsHolder.emptyListText).toString();
    status = new StringBuffer().append(summary).append(StringDecoder.decode("")).append(ConstantsHolder.pendingLabelsHeader).append(StringDecoder.decode("")).toString();
    if (FlagToggleMessages.getByteSelections().size() > 0) {
      for (int i = 0; i < FlagToggleMessages.getByteSelections().size(); i++) {
        status = new StringBuffer().append(status).append(FlagToggleMessages.getByteSelections().elementAt(i)).append(StringDecoder.decode("")).toString();
      }
      summary = status.substring(0, status.length() - 2);
    } else summary = new StringBuffer().append(status).append(ConstantsHolder.emptyListText).toString();
    // The report is written here and not returned, so callers get null regardless of content.
    GameRegistry.log(summary);
    return null;
  }

  // Lets other classes reach the private constructor.
  StatusSummary(byte b) {
    this();
  }
}
