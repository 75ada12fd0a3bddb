// Stand-in for the repository's model package DataStageX: the class DSCanvasAnnotation.
package DataStageX;

import ASCLModel.MainObject;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

/**
 * In this stub each accessor is a default method that passes the feature name to ModelPackageImpl,
 * whereas the generated model interface declares it abstract for its Impl class to implement.
 */
public interface DSCanvasAnnotation extends MainObject {

	default String getInternalID() { return (String) ModelPackageImpl.get(this, "InternalID"); }
	default void setInternalID(String value) { ModelPackageImpl.set(this, "InternalID", value); }
	default String getTextFont() { return (String) ModelPackageImpl.get(this, "TextFont"); }
	default void setTextFont(String value) { ModelPackageImpl.set(this, "TextFont", value); }
	default void setBackgroundTransparent(Boolean value) { ModelPackageImpl.set(this, "BackgroundTransparent", value); }
	default void setBorderVisible(Boolean value) { ModelPackageImpl.set(this, "BorderVisible", value); }
}
