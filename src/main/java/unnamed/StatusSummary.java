package unnamed;

import main.GameRegistry;

final class StatusSummary implements ValueSupplier {
  private StatusSummary() {}

  @Override
  public final Object getValue() {
    var status = new StringBuffer().append(ConstantsHolder.activeCodesHeader).append(StringDecoder.decode("")).toString();
    String summary;
    if (FlagToggleMessages.getActiveCodes().size() > 0) {
      for (var i = 0; i < FlagToggleMessages.getActiveCodes().size(); i++) {
        short flagId = (Short)FlagToggleMessages.getActiveCodes().elementAt(i);
        status = new StringBuffer().append(status).append(EntryRegistry.lookup(flagId).enabled).append(StringDecoder.decode("")).append(flagId).append(StringDecoder.decode("")).toString();
      }
      // Drop the trailing separator after the last entry.
      summary = status.substring(0, status.length() - 2);
    } else summary = new StringBuffer().append(status).append(ConstantsHolder.emptyListText).toString();
    status = new StringBuffer().append(summary).append(StringDecoder.decode("")).append(ConstantsHolder.activeLabelsHeader).append(StringDecoder.decode("")).toString();
    if (FlagToggleMessages.getActiveLabels().size() > 0) {
      for (var i = 0; i < FlagToggleMessages.getActiveLabels().size(); i++) {
        status = new StringBuffer().append(status).append(FlagToggleMessages.getActiveLabels().elementAt(i)).append(StringDecoder.decode("")).toString();
      }
      summary = status.substring(0, status.length() - 2);
    } else summary = new StringBuffer().append(status).append(ConstantsHolder.emptyListText).toString();
    status = new StringBuffer().append(summary).append(StringDecoder.decode("")).append(ConstantsHolder.pendingCodesHeader).append(StringDecoder.decode("")).toString();
    if (FlagToggleMessages.getPendingCodes().size() > 0) {
      for (var i = 0; i < FlagToggleMessages.getPendingCodes().size(); i++) {
        short flagId = (Short)FlagToggleMessages.getPendingCodes().elementAt(i);
        status = new StringBuffer().append(status).append(EntryRegistry.lookup(flagId).enabled).append(StringDecoder.decode("")).append(flagId).append(StringDecoder.decode("")).toString();
      }
      summary = status.substring(0, status.length() - 2);
    } else summary = new StringBuffer().append(status).append(ConstantsHolder.emptyListText).toString();
    status = new StringBuffer().append(summary).append(StringDecoder.decode("")).append(ConstantsHolder.pendingLabelsHeader).append(StringDecoder.decode("")).toString();
    if (FlagToggleMessages.getPendingLabels().size() > 0) {
      for (var i = 0; i < FlagToggleMessages.getPendingLabels().size(); i++) {
        status = new StringBuffer().append(status).append(FlagToggleMessages.getPendingLabels().elementAt(i)).append(StringDecoder.decode("")).toString();
      }
      summary = status.substring(0, status.length() - 2);
    } else summary = new StringBuffer().append(status).append(ConstantsHolder.emptyListText).toString();
    GameRegistry.register(summary);
    return null;
  }

  // Lets other classes reach the private constructor.
  StatusSummary(byte b) {
    this();
  }
}
