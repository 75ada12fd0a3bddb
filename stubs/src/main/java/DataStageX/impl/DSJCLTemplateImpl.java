// Stand-in for the repository's model package DataStageX: the typed instance of DSJCLTemplate.
package DataStageX.impl;

import ASCLModel.impl.MainObjectImpl;
import DataStageX.DSJCLTemplate;

public class DSJCLTemplateImpl extends MainObjectImpl implements DSJCLTemplate {
}
