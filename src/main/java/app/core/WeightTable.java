/*
 * Keeps a sparse map from variable ids to float weights as a singly linked list threaded through
 * three parallel arrays: ids, values, and next-slot links. New entries are spliced after the last
 * entry with a smaller id. Every walk starts at head, follows next, and stops after size steps.
 * Adding or dropping an entry changes the Variable's refCount and calls addTo or removeFrom on the
 * shared Engine, and ids map back to Variable objects through registry.variables. Inserts take a
 * slot chosen through freeSlot and full, or the three arrays double together when no slot is
 * found.
 */
package app.core;

import java.util.Arrays;

public final class WeightTable {
    /**
     * Variable id stored in each slot, used as an index into registry.variables; remove writes -1
     * here to mark the slot reusable.
     */
    public int[] variables;
    public float[] values;
    /**
     * Slot index of the following entry in list order, with -1 ending the list; the physical order
     * of slots in the arrays means nothing.
     */
    public int[] next;
    /**
     * Slot of the first entry in list order, or -1 when the table is empty.
     */
    public int head;
    /**
     * Count of live entries; it also bounds every traversal.
     */
    public int size;
    /**
     * Tracks the array length and is doubled when the arrays grow.
     */
    public int capacity;
    /**
     * Candidate slot for the next insert: before the arrays fill, the insert uses freeSlot + 1, so
     * the starting value of -1 makes the first insert land in slot 0.
     */
    public int freeSlot;
    /**
     * Set once freeSlot reaches the last index; from then on freeSlot names a single slot freed by
     * remove rather than the next unused slot.
     */
    public boolean full;
    public final Engine engine;
    public final ConstraintS registry;

    public WeightTable(Engine eng, ConstraintS reg) {
        this.size = 0;
        this.capacity = 8;
        this.variables = new int[8];
        this.next = new int[8];
        this.values = new float[8];
        this.head = -1;
        this.freeSlot = -1;
        this.full = false;
        this.engine = eng;
        this.registry = reg;
    }

    /**
     * Detaches every still-registered variable from the engine, then resets head, size and slot
     * tracking; old array contents stay in place until later inserts overwrite them.
     */
    public final void clear() {
        int index = this.head;
        int count = 0;
        while (index != -1 && count < this.size) {
            int varKey = this.variables[index];
            Variable var = this.registry.variables[varKey];
            if (var != null) {
                var.removeFrom(this.engine);
            }
            index = this.next[index];
            count++;
        }
        this.head = -1;
        this.freeSlot = -1;
        this.full = false;
        this.size = 0;
    }

    /**
     * Returns the value of the entry at the given 0-based position in list order, or 0 when the
     * position is negative or not below size; for example, with ids 3 and 7 in the list,
     * targetIndex 1 yields 7's value.
     */
    public final float getValueAt(int targetIndex) {
        int index = this.head;
        int count = 0;
        while (index != -1 && count < this.size) {
            if (count == targetIndex) return this.values[index];
            index = this.next[index];
            count++;
        }
        return 0.0f;
    }

    /**
     * Same positional walk as getValueAt, but resolves the stored id through the registry; returns
     * null when out of range.
     */
    public final Variable getVariableAt(int targetIndex) {
        int index = this.head;
        int count = 0;
        while (index != -1 && count < this.size) {
            if (count == targetIndex) return this.registry.variables[this.variables[index]];
            index = this.next[index];
            count++;
        }
        return null;
    }

    /**
     * Unlinks the entry for variable.id and returns its value, or 0 when no entry matches. prev
     * trails one slot behind so the predecessor's link can skip over the removed slot. The
     * isConstraint flag decides whether the variable is also detached from the engine; refCount
     * drops in either case.
     */
    public final float remove(Variable variable, boolean isConstraint) {
        int count;
        int index = this.head;
        if (index != -1) {
            count = 0;
            int prev = -1;

            while (index != -1 && count < this.size) {
                if (this.variables[index] == variable.id) {
                    if (index == this.head) {
                        this.head = this.next[index];
                    } else {
                        this.next[prev] = this.next[index];
                    }

                    if (isConstraint) {
                        variable.removeFrom(this.engine);
                    }

                    --variable.refCount;
                    --this.size;
                    // The -1 marker is what the slot search in accumulate and set looks for when
                    // reusing slots.
                    this.variables[index] = -1;
                    // Only after the arrays have filled does freeSlot switch to remembering a
                    // freed slot; before that it keeps advancing through the unused tail.
                    if (this.full) this.freeSlot = index;

                    // The value is still readable because only the id slot was overwritten.
                    return this.values[index];
                }

                prev = index;
                index = this.next[index];
                ++count;
            }
        }

        return 0.0F;
    }

    /**
     * Adds amount to the variable's weight, creating the entry when it is missing and dropping it
     * when the sum lands within 0.001 of zero. Amounts smaller than 0.001 in magnitude are ignored
     * outright. For example, 0.5 plus -0.4995 gives 0.0005, which snaps to 0 and unlinks the
     * entry.
     */
    public final void accumulate(Variable variable, float amount, boolean isConstraint) {
        if (amount > -0.001f && amount < 0.001f) return;

        int index = this.head;
        Engine e = this.engine; // Local cache

        if (index != -1) {
            int count = 0;
            int prev = -1;

            while (index != -1 && count < this.size) {
                int varId = this.variables[index];
                int targetId = variable.id;
                if (varId == targetId) {
                    this.values[index] += amount;
                    // Snapping near-zero sums to exactly 0 lets the check below treat float
                    // rounding residue as removal.
                    if (this.values[index] > -0.001f && this.values[index] < 0.001f) {
                        this.values[index] = 0.0f;
                    }

                    if (this.values[index] == 0.0f) {
                        if (index == this.head) {
                            this.head = this.next[index];
                        } else {
                            this.next[prev] = this.next[index];
                        }

                        if (isConstraint) {
                            variable.removeFrom(e);
                        }

                        this.variables[index] = -1;

                        if (this.full) this.freeSlot = index;

                        --variable.refCount;
                        --this.size;
                    }

                    return;
                }

                // Entries are kept sorted by id; remember the last smaller one as insertion point
                if (varId < targetId) {
                    prev = index;
                }

                index = this.next[index];
                ++count;
            }

            // Slot choice: before the arrays fill, take the next never-used slot after freeSlot;
            // once full, reuse freeSlot only if remove marked it -1, otherwise push index past the
            // end to force the scan or growth below.
            index = this.freeSlot + 1;
            if (this.full) {
                index = this.freeSlot;
                if (this.variables[this.freeSlot] != -1) {
                    index = this.variables.length;
                }
            }

            // Fallback linear scan for any slot marked -1, run only while size says room remains.
            if (index >= this.variables.length && this.size < this.variables.length) {
                for(int i = 0; i < this.variables.length; ++i) {
                    if (this.variables[i] == -1) {
                        index = i;
                        break;
                    }
                }
            }

            // No usable slot, so capacity doubles and the new slot is the old length; freeSlot is
            // set one below it so the increment after insertion lands on it. Example: length 8
            // grows to 16, index 8, freeSlot 7 then 8.
            if (index >= this.variables.length) {
                index = this.variables.length;
                int newCapacity = this.capacity *= 2;
                this.full = false;
                this.freeSlot = index - 1;
                this.values = Arrays.copyOf(this.values, newCapacity);
                this.variables = Arrays.copyOf(this.variables, this.capacity);
                this.next = Arrays.copyOf(this.next, this.capacity);
            }

            this.variables[index] = variable.id;
            this.values[index] = amount;
            // Splice after prev, or at head when no smaller id was seen; for example, with ids 2,
            // 5, 9, inserting 6 links it after 5 and before 9.
            if (prev != -1) {
                this.next[index] = this.next[prev];
                this.next[prev] = index;
            } else {
                this.next[index] = this.head;
                this.head = index;
            }

            ++variable.refCount;
            variable.addTo(e);
            ++this.size;
            // freeSlot advances with each insert until it runs off the end, then it is pinned to
            // the last index and full is set.
            if (!this.full) ++this.freeSlot;
            if (this.freeSlot >= this.variables.length) {
                this.full = true;
                this.freeSlot = this.variables.length - 1;
            }
        } else {
            // Empty list: slot 0 always becomes the sole entry, with next set to -1.
            this.head = 0;
            this.values[0] = amount;
            this.variables[0] = variable.id;
            this.next[0] = -1;
            ++variable.refCount;
            variable.addTo(e);
            ++this.size;
            if (!this.full) {
                ++this.freeSlot;
                if (this.freeSlot >= this.variables.length) {
                    this.full = true;
                    this.freeSlot = this.variables.length - 1;
                }
            }
        }
    }

    /**
     * Overwrites the weight instead of adding to it, with no near-zero snapping; exactly 0 removes
     * the entry and detaches it from the engine. An existing entry is updated in place without any
     * engine call, while a new one goes through the same slot choice, growth and ordered splice as
     * accumulate.
     */
    public final void set(Variable variable, float value) {
        if (value == 0.0f) {
            this.remove(variable, true);
            return;
        }

        int index = this.head;
        Engine e = this.engine;

        if (index == -1) {
            this.head = 0;
            this.values[0] = value;
            this.variables[0] = variable.id;
            this.next[0] = -1;
            ++variable.refCount;
            variable.addTo(e);
            ++this.size;
            if (!this.full) {
                ++this.freeSlot;
                if (this.freeSlot >= this.variables.length) {
                    this.full = true;
                    this.freeSlot = this.variables.length - 1;
                }
            }
        } else {
            int count = 0;
            int prev = -1;

            while (index != -1 && count < this.size) {
                int varId = this.variables[index];
                int targetId = variable.id;
                if (varId == targetId) {
                    this.values[index] = value;
                    return;
                }
                if (varId < targetId) prev = index;
                index = this.next[index];
                ++count;
            }

            index = this.freeSlot + 1;
            if (this.full) {
                index = this.freeSlot;
                if (this.variables[this.freeSlot] != -1) {
                    index = this.variables.length;
                }
            }

            if (index >= this.variables.length && this.size < this.variables.length) {
                for(int i = 0; i < this.variables.length; ++i) {
                    if (this.variables[i] == -1) {
                        index = i;
                        break;
                    }
                }
            }

            if (index >= this.variables.length) {
                index = this.variables.length;
                int newCapacity = this.capacity *= 2;
                this.full = false;
                this.freeSlot = index - 1;
                this.values = Arrays.copyOf(this.values, newCapacity);
                this.variables = Arrays.copyOf(this.variables, this.capacity);
                this.next = Arrays.copyOf(this.next, this.capacity);
            }

            this.variables[index] = variable.id;
            this.values[index] = value;
            if (prev != -1) {
                this.next[index] = this.next[prev];
                this.next[prev] = index;
            } else {
                this.next[index] = this.head;
                this.head = index;
            }

            ++variable.refCount;
            variable.addTo(e);
            ++this.size;
            if (!this.full) ++this.freeSlot;
            // Here full is also set as soon as every slot holds a live entry.
            if (this.size >= this.variables.length) this.full = true;
            if (this.freeSlot >= this.variables.length) {
                this.full = true;
                this.freeSlot = this.variables.length - 1;
            }
        }
    }

    public final int getSize() {
        return this.size;
    }

    /**
     * Returns 0 for an absent id, which matches stored values because set and accumulate never
     * keep an entry whose weight is exactly 0.
     */
    public final float getValue(Variable variable) {
        int index = this.head;
        int count = 0;

        while (index != -1 && count < this.size) {
            if (this.variables[index] == variable.id) {
                return this.values[index];
            }

            index = this.next[index];
            ++count;
        }

        return 0.0F;
    }

    /**
     * Builds one " -> value : variable" segment per entry in list order; an empty table yields an
     * empty string.
     */
    @Override
    public final String toString() {
        int index = this.head;
        String result = "";
        int count = 0;

        while (index != -1 && count < this.size) {
            result = result + " -> " + this.values[index] + " : " + this.registry.variables[this.variables[index]];
            index = this.next[index];
            ++count;
        }

        return result;
    }
}
