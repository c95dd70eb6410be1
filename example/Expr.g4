grammar Expr;

prog : (stat NEWLINE)* EOF ;
stat : expr ;
expr : expr ('*' | '/') expr
     | expr ('+' | '-') expr
     | '(' expr ')'
     | NUMBER
     | NAME
     ;

NUMBER  : [0-9]+ ;
NAME    : [a-zA-Z_] [a-zA-Z_0-9]* ;
NEWLINE : '\r'? '\n' ;
WS      : [ \t]+ -> skip ;
