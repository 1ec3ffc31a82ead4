/*
 * Reads a file of a file store in one scope: copyWithScope opens the file as a buffered source,
 * hands it to the serializer (a suspending call) and closes it once the serializer is done,
 * whether it returned, threw or suspended first. ResumableWork holds the source across a
 * suspension and resumes here.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class ScopedStreamCopier {
    public final FileSystem fileSystem;
    public final FilePath path;
    public final SuspendableCall serializer;

    public ScopedStreamCopier(FileSystem fileSystem, FilePath path, SuspendableCall serializer) {
        this.fileSystem = fileSystem;
        this.path = path;
        this.serializer = serializer;
    }

    public static Object copyWithScope(ScopedStreamCopier owner, Continuation continuation) {
        ResumableWork work;
        if (continuation instanceof ResumableWork && (((ResumableWork) continuation).label & Integer.MIN_VALUE) != 0) {
            work = (ResumableWork) continuation;
            work.label -= Integer.MIN_VALUE;
        } else {
            work = new ResumableWork(owner, (Continuation2) continuation);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Object result;
        switch (work.label) {
            case 0: {
                BufferedSource2 source = new BufferedSource2(owner.fileSystem.source(owner.path));
                work.scope = source;
                work.label = 1;
                try {
                    result = owner.serializer.call(source, work);
                } catch (Throwable e) {
                    source.close();
                    throw e;
                }
                if (result == suspended) {
                    return suspended;
                }
                break;
            }
            case 1:
                result = work.result;
                if (result instanceof kotlin.Result.Failure) {
                    work.scope.close();
                    ResultChecks.throwOnFailure(result);
                }
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        work.scope.close();
        return result;
    }
}
