/*
 * Switches a TextView between masked and plain handling. When enabled, its transformation method
 * is wrapped in a TransformationWrapper and this helper's InputFilterBase is appended to its
 * filters. When disabled, the wrapper is peeled off and every InputFilterBase is removed.
 * setEnabled stores the flag first and then reapplies both, because wrapTransformationMethod and
 * getFilters read that flag.
 */
package app.core;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class MaskingTextHelper extends EmojiHelperBase {
   public final TextView textView;
   /**
    * Starts true; both the transformation and filter logic branch on it.
    */
   public boolean enabled;
   public final InputFilterBase filter;

   public MaskingTextHelper(TextView textView) {
      this.textView = textView;
      this.enabled = true;
      this.filter = new InputFilterBase(textView);
   }

   @Override
   public final void setEnabled(boolean enabled) {
      this.enabled = enabled;
      TextView textView = this.textView;
      textView.setTransformationMethod(this.wrapTransformationMethod(textView.getTransformationMethod()));
      textView.setFilters(this.getFilters(textView.getFilters()));
   }

   @Override
   public final TransformationMethod wrapTransformationMethod(TransformationMethod method) {
      if(this.enabled) {
         // Already wrapped methods are returned as is, so repeated calls never nest wrappers.
         if(method instanceof TransformationWrapper) {
            return method;
         }

         // A password transformation is left untouched rather than wrapped.
         if(method instanceof PasswordTransformationMethod) {
            return method;
         }

         return new TransformationWrapper(method);
      }

      // Only one level of wrapping is removed; an unwrapped method is returned unchanged.
      return method instanceof TransformationWrapper ? ((TransformationWrapper)method).transformationMethod : method;
   }

   @Override
   public final boolean isEnabled() {
      return this.enabled;
   }

   @Override
   public final void setAllCaps(boolean allCaps) {
      // Passing false does nothing, and passing true reapplies only the transformation, never the
      // filters.
      if(allCaps) {
         TextView textView = this.textView;
         textView.setTransformationMethod(this.wrapTransformationMethod(textView.getTransformationMethod()));
      }
   }

   // Adds the filter when enabled, otherwise strips every filter of its kind.
   @Override
   public final InputFilter[] getFilters(InputFilter[] filters) {
      if(!this.enabled) {
         // Records the positions of every InputFilterBase, including ones not owned by this
         // helper.
         SparseArray<InputFilter> found = new SparseArray<>(1);
         for(int i = 0; i < filters.length; i++) {
            InputFilter candidate = filters[i];
            if(candidate instanceof InputFilterBase) {
               found.put(i, candidate);
            }
         }

         // With nothing to remove, the caller's own array is returned.
         if(found.size() == 0) {
            return filters;
         }

         int length = filters.length;
         // For example, filters [A, F, B] with F an InputFilterBase gives found = {1} and a result
         // of [A, B].
         InputFilter[] result = new InputFilter[filters.length - found.size()];
         int next = 0;
         for(int i = 0; i < length; i++) {
            if(found.indexOfKey(i) < 0) {
               result[next] = filters[i];
               next++;
            }
         }

         return result;
      }

      int length = filters.length;
      for(int i = 0; i < length; i++) {
         // Matches by reference, so a different InputFilterBase instance does not stop this
         // helper's filter from being added.
         if(filters[i] == this.filter) {
            return filters;
         }
      }

      // The helper's filter is appended after the existing ones, keeping their order.
      InputFilter[] result = new InputFilter[filters.length + 1];
      System.arraycopy(filters, 0, result, 0, length);
      result[length] = this.filter;
      return result;
   }
}
