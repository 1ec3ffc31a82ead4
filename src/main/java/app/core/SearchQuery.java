/*
 * Reply action carrying a search query and its target, compared field by field with null-safe
 * checks and printed as Search(query=..., target=...).
 */
package app.core;

public final class SearchQuery extends ReplyAction {
	
	public final String query;
	
	public final String target;
	
	public SearchQuery(String query, String target) {
		this.query = query;
		this.target = target;
	}
	
	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (other instanceof SearchQuery) {
			SearchQuery search = (SearchQuery)other;
			if (!Checks.equalsNullSafe(this.query, search.query)) {
				return false;
			} else {
				return Checks.equalsNullSafe(this.target, search.target);
			}
		} else {
			return false;
		}
	}
	
	@Override
	public final int hashCode() {
		// Requires both fields to be non-null, unlike the null-safe equals.
		return this.query.hashCode() * 31 + this.target.hashCode();
	}
	
	@Override
	public final String toString() {
		return Logger2.concat("Search(query=", this.query, ", target=", this.target, ")");
	}
}
