// Stand-in for the repository's model package DataStageX: the class DSIMSLChild.
package DataStageX;


public interface DSIMSLChild extends DSIMSSubObject {
}
