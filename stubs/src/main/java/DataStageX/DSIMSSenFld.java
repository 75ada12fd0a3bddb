// Stand-in for the repository's model package DataStageX: the class DSIMSSenFld.
package DataStageX;


public interface DSIMSSenFld extends DSIMSSubObject {
}
