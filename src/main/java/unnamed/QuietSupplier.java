/*
 * getValue calls FlagToggleMessages.toggleSelectionId for its effect and always returns null.
 */
package unnamed;

final class QuietSupplier implements ValueSupplier
    {
        private QuietSupplier()
        {
        }

        public final Object getValue()
        {
            FlagToggleMessages.toggleSelectionId();
            return null;
        }

        QuietSupplier(byte b)
        {
            this();
        }
    }
