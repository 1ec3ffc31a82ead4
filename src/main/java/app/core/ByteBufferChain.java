/*
 * Pumps byte buffers through an ordered chain of stages, where each stage consumes the previous
 * stage's output. reset() flushes all configured stages, keeps the active ones in order and gives
 * each one output slot. processData() then repeats passes over the chain until a full pass moves
 * no bytes. When a stage has ended and its output is drained, end of stream is queued on the next
 * stage. Before reset() the output array is empty, so processData() does nothing.
 */
package app.core;

import core.ImmutableList;
import androidx.media3.common.audio.AudioProcessor;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class ByteBufferChain {
   public final ImmutableList stages;
   public final ArrayList<AudioProcessor> activeStages;
   /**
    * After reset, slot i holds the latest output of activeStages[i], and the array length equals
    * the number of active stages.
    */
   public ByteBuffer[] outputBuffers;
   public boolean inputEnded;

   public ByteBufferChain(ImmutableList stages) {
      this.stages = stages;
      this.activeStages = new ArrayList<>();
      this.outputBuffers = new ByteBuffer[0];
      AudioProcessor.AudioFormat format = AudioProcessor.AudioFormat.NOT_SET;
      this.inputEnded = false;
   }

   /**
    * Evaluates to -1 when no stage is active, so loops bounded by it run zero times.
    */
   public final int finalOutputIndex() {
      return this.outputBuffers.length - 1;
   }

   // Feeds data through the active stages until no stage makes progress.
   public final void processData(ByteBuffer input) {
      boolean progressMade = true;
      while(progressMade) {
         progressMade = false;
         for(int index = 0; index <= this.finalOutputIndex(); index++) {
            // A stage is fed only after its last output has been fully consumed downstream, or by
            // the caller for the final stage.
            if(!this.outputBuffers[index].hasRemaining()) {
               AudioProcessor stage = this.activeStages.get(index);
               if(stage.isEnded()) {
                  // End of stream travels one stage at a time; the final stage has no successor to
                  // notify.
                  if(!this.outputBuffers[index].hasRemaining() && index < this.finalOutputIndex()) {
                     this.activeStages.get(index + 1).queueEndOfStream();
                  }
               } else {
                  ByteBuffer stageInput;
                  // Stage 0 reads the caller's input, or EMPTY_BUFFER once that is drained so it
                  // can still emit buffered output; later stages read the previous slot.
                  if(index > 0) {
                     stageInput = this.outputBuffers[index - 1];
                  } else if(input.hasRemaining()) {
                     stageInput = input;
                  } else {
                     stageInput = AudioProcessor.EMPTY_BUFFER;
                  }

                  long remainingBefore = stageInput.remaining();
                  stage.queueInput(stageInput);
                  this.outputBuffers[index] = stage.getOutput();
                  // Progress means input bytes were consumed or output is waiting. For example, 0
                  // bytes consumed with an empty output adds no progress, and a pass where every
                  // stage reports this ends the loop.
                  progressMade |= remainingBefore - stageInput.remaining() > 0L || this.outputBuffers[index].hasRemaining();
               }
            }
         }
      }
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      }

      if(!(other instanceof ByteBufferChain)) {
         return false;
      }

      ByteBufferChain that = (ByteBufferChain)other;
      ImmutableList stages = this.stages;
      if(stages.size() != that.stages.size()) {
         return false;
      }

      for(int i = 0; i < stages.size(); i++) {
         // Chains are equal when they hold the very same stage objects in the same order.
         if(stages.get(i) != that.stages.get(i)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      return this.stages.hashCode();
   }

   /**
    * Every configured stage is flushed, even an inactive one, but only active stages join the
    * chain, in their original order.
    */
   public final void reset() {
      this.activeStages.clear();
      this.inputEnded = false;

      for(int i = 0; i < this.stages.size(); i++) {
         AudioProcessor stage = (AudioProcessor)this.stages.get(i);
         stage.flush();
         if(stage.isActive()) {
            this.activeStages.add(stage);
         }
      }

      this.outputBuffers = new ByteBuffer[this.activeStages.size()];
      for(int i = 0; i <= this.finalOutputIndex(); i++) {
         this.outputBuffers[i] = this.activeStages.get(i).getOutput();
      }
   }

   public final boolean isOperational() {
      return !this.activeStages.isEmpty();
   }

   public final boolean isEnded() {
      // Requires at least one active stage; the chain has ended only when input ended, the last
      // stage ended and its output is fully drained.
      return this.inputEnded && this.activeStages.get(this.finalOutputIndex()).isEnded() && !this.outputBuffers[this.finalOutputIndex()].hasRemaining();
   }
}
