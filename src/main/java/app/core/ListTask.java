/*
 * Task whose result depends on kind. Kind 0 sorts items with ComparatorFactory(24), keeps at most 50
 * in NotificationUtils.pending and returns Unit. Any other kind maps each Program to a label.
 */
package app.core;

import java.util.ArrayList;

import java.util.List;

public final class ListTask implements Task3 {
	
	public final List items;
	
	public ListTask(int kind, List items) {
		this.kind = kind;
		this.items = items;
	}
	
	public final int kind;
	
	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0:
				NotificationUtils.pending = CollectionUtils.take(CollectionUtils.sortedWith(this.items, new ComparatorFactory(24)), 50);
				return Unit.instance;
			default:
				Iterable programs = this.items;
				ArrayList labels = new ArrayList(CollectionUtils3.sizeOrDefault(programs, 10));
					
				for (Program program : (Iterable<Program>) programs) {
					// Label format: uid 7 with title "News" gives "p7-News".
					labels.add("p" + program.id + "-" + program.title);
				}
				return labels;
		}
	}
}
