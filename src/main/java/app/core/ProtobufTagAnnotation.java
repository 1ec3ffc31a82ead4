/*
 * A runtime instance of the LogRecord annotation carrying an integer tag alongside a fixed default
 * LogLevel. Equality depends on the tag alone, and the hash and text include both the tag and the
 * level.
 */
package app.core;

import com.google.firebase.encoders.proto.Protobuf;
import java.lang.annotation.Annotation;

public final  class ProtobufTagAnnotation implements LogRecord{

	@Override
	public Class<? extends Annotation> annotationType() {
		return LogRecord.class;
	}

	 public final int tag;
    
    public ProtobufTagAnnotation(int tag) {
        this.tag = tag;
    }

		@Override
		public boolean equals(Object obj) {
			
			if(this == obj) {
				return true;}
			if(obj instanceof ProtobufTagAnnotation) {
				ProtobufTagAnnotation target= (ProtobufTagAnnotation) obj;
				// The LogLevel part is the same on both sides, so in effect only the tags are
				// compared.
				return this.tag==target.tag && Protobuf.IntEncoding.DEFAULT.equals(Protobuf.IntEncoding.DEFAULT);
			}
			return false;
			
		}

		@Override
		public int hashCode() {
			int hashcode=Protobuf.IntEncoding.DEFAULT.hashCode();
			// The first term follows the java.lang.annotation.Annotation hash formula for a member
			// named "tag"; the second term mixes in the default level's hash.
			return  (127 * "tag".hashCode() ^ this.tag) + (hashcode ^ 0x79ad669e) ;
		}

		@Override
		public String toString() {
			return "@com.google.firebase.encoders.proto.Protobuf(tag=" + this.tag + "intEncoding=" + Protobuf.IntEncoding.DEFAULT + ")";
		}

}
