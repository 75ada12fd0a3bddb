// Stand-in for the repository's model package DataStageX: the typed instance of DSForeignKeyDef.
package DataStageX.impl;

import DataStageX.DSForeignKeyDef;
import com.ibm.xmeta.model.XMetaBase.impl.XMetaRepositoryObjectImpl;

public class DSForeignKeyDefImpl extends XMetaRepositoryObjectImpl implements DSForeignKeyDef {
}
